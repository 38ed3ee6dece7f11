package com.example.youtube;

/** Stand-in for the binding mapper of the library module com.example.youtube, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
