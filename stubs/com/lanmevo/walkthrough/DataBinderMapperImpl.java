package com.lanmevo.walkthrough;

/** Stand-in for the binding mapper of the library module com.lanmevo.walkthrough, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
