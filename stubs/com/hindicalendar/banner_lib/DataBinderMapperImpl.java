package com.hindicalendar.banner_lib;

/** Stand-in for the binding mapper of the library module com.hindicalendar.banner_lib, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
