package com.lanmevo.mantra;

/** Stand-in for the binding mapper of the library module com.lanmevo.mantra, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
