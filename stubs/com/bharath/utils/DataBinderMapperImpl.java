package com.bharath.utils;

/** Stand-in for the binding mapper of the library module com.bharath.utils, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
