package com.app.contest;

/** Stand-in for the binding mapper of the library module com.app.contest, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
