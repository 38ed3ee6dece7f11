package com.androidsx.libraryrateme;

/** Stand-in for the binding mapper of the library module com.androidsx.libraryrateme, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
