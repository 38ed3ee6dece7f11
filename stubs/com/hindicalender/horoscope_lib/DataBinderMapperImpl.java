package com.hindicalender.horoscope_lib;

/** Stand-in for the binding mapper of the library module com.hindicalender.horoscope_lib, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
