package com.dana.socialevent;

/** Stand-in for the binding mapper of the library module com.dana.socialevent, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
