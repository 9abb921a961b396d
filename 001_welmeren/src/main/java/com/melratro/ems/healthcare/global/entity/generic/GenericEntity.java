package com.melratro.ems.healthcare.global.entity.generic;

import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.util.gson.dto.ClassPropertyGSON;

import java.util.List;

/**
 * Base of the temp-table entities. It holds no fields, so the rows read and written stay those of
 * the subclass.
 */
public class GenericEntity {

	public List<ClassPropertyGSON> getClassProperties() {
		return new GSONUtils().getClassProperties(this.getClass());
	}
}
