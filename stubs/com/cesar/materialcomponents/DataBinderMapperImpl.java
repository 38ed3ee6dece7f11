package com.cesar.materialcomponents;

/** Stand-in for the binding mapper of the library module com.cesar.materialcomponents, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
