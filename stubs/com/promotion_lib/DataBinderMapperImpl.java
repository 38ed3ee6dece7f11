package com.promotion_lib;

/** Stand-in for the binding mapper of the library module com.promotion_lib, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
