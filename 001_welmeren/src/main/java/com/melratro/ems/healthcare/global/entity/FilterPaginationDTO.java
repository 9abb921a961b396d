package com.melratro.ems.healthcare.global.entity;

/**
 * A filter value of a paginated search.
 */
public class FilterPaginationDTO {
}
