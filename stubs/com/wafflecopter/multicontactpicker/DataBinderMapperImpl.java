package com.wafflecopter.multicontactpicker;

/** Stand-in for the binding mapper of the library module com.wafflecopter.multicontactpicker, which is not part of this project. */
public class DataBinderMapperImpl extends librarymappers.EmptyDataBinderMapper {
}
