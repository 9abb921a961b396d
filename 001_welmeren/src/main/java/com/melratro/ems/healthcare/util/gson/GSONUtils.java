/*
 * Converts between Progress temp-table data and Java objects, and describes temp-table classes by
 * reflection. One Gson instance does all the mapping. JSON input is unwrapped into records, XML
 * rows are rebuilt as JsonObjects, and output rows become XML elements named after the temp-table.
 * The property methods turn declared non-static fields into ClassPropertyGSON entries with the
 * Progress name, a type label and, for report columns, the annotation settings.
 */
package com.melratro.ems.healthcare.util.gson;

import br.com.welmeren.hfp.billet.generation.enumeration.ProgressTypeEnum;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressIgnore;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressInformation;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextCustomLayoutInformation;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextData;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextLayoutInformation;
import com.melratro.ems.healthcare.util.gson.dto.ClassPropertyGSON;
import com.melratro.ems.healthcare.util.gson.dto.ItextPropertiesDTO;
import com.melratro.ems.healthcare.util.gson.dto.ParametersGSON;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Reads and writes Progress temp-tables (JSON and XML) and reads the report annotations of the
 * temp-table classes.
 */
public class GSONUtils {

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Reading and writing both go through this instance, so a ProgressIgnore field such as
	 * BilletClientInfoDTO's billetIRDemonstrativeList is neither filled nor written. Date fields
	 * use yyyy-MM-dd.
	 */
	private final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes field) {
			return field.getAnnotation(ProgressIgnore.class) != null;
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();

	/**
	 * Temp-table name of a class: its ProgressInformation, else "tmp" and the class name without
	 * DAO or DTO.
	 */
	public String getTempTableName(Class<?> clazz) {
		// Example: BilletClientInfoDTO's annotation gives tmpBilletClientInfo, the same name the
		// fallback would build. An unannotated InvoiceDebitsDTO would give tmpInvoiceDebits, and
		// an empty annotation name also falls back.
		ProgressInformation progressInformation = clazz.getAnnotation(ProgressInformation.class);
		if (progressInformation != null && !progressInformation.tempTableName().isEmpty()) {
			return progressInformation.tempTableName();
		}
		return "tmp" + clazz.getSimpleName().replace("DAO", "").replace("DTO", "");
	}

	/**
	 * Reads the rows of the class's temp-table from a JSON array of {"name", "value"} entries. A
	 * missing table gives an empty list.
	 */
	public <T> List<T> parseJsonToTempTable(String json, Class<T> clazz) throws Exception {
		List<T> rows = new ArrayList<T>();
		String tempTableName = getTempTableName(clazz);
		JsonArray tables = gson.fromJson(json, JsonArray.class);
		// Gson returns null for empty input, which yields an empty list.
		if (tables == null) {
			return rows;
		}
		for (JsonElement table : tables) {
			JsonObject tableObject = table.getAsJsonObject();
			// Every entry must have a name. Entries for other tables are skipped, and several
			// entries with this name all add their records.
			if (!tableObject.get("name").getAsString().equals(tempTableName)) {
				continue;
			}
			String value = tableObject.get("value").getAsString();
			// The first and last characters of the value string are swapped for braces, so
			// (“records”:[...]) becomes {“records”:[...]}; a value shorter than two characters
			// makes substring throw.
			value = "{" + value.substring(1, value.length() - 1) + "}";
			JsonElement records = gson.fromJson(value, JsonObject.class).get("records");
			if (records != null) {
				for (JsonElement record : records.getAsJsonArray()) {
					// Record keys match the fields' SerializedName values, so a cd-contratante key
					// fills contractingPartyCode.
					rows.add(gson.fromJson(record, clazz));
				}
			}
		}
		return rows;
	}

	/**
	 * Reads the rows of the class's temp-table from an XML document: each child of the root named
	 * after the table is a row, and its children are the fields.
	 */
	public <T> List<T> parseXMLToTempTable(String xml, Class<T> clazz) throws Exception {
		List<T> rows = new ArrayList<T>();
		Document document = new SAXBuilder().build(new StringReader(xml));
		// Only direct children of the root named after the table count as rows; all other elements
		// are ignored.
		for (Element row : document.getRootElement().getChildren(getTempTableName(clazz))) {
			JsonObject record = new JsonObject();
			for (Element field : row.getChildren()) {
				// Empty elements are left out of the record, so the field keeps its initializer,
				// such as "" or 0 in BilletClientInfoDTO.
				if (!field.getText().isEmpty()) {
					// Values go in as strings, and Gson converts them to the field types.
					record.addProperty(field.getName(), field.getText());
				}
			}
			rows.add(gson.fromJson(record, clazz));
		}
		return rows;
	}

	/**
	 * Writes the rows of each table, in order, as one XML document.
	 */
	public String generateReturnXML(ParametersGSON[] parameters) throws Exception {
		Element root = new Element("root");
		for (ParametersGSON parameter : parameters) {
			if (parameter.getRows() == null) {
				continue;
			}
			String tempTableName = getTempTableName(parameter.getTempTableClass());
			for (Object row : parameter.getRows()) {
				Element rowElement = new Element(tempTableName);
				for (Map.Entry<String, JsonElement> field : gson.toJsonTree(row).getAsJsonObject().entrySet()) {
					// Only primitive values become child elements. Nested objects and arrays are
					// dropped, and so are null fields, which Gson leaves out of the tree by
					// default.
					if (field.getValue().isJsonPrimitive()) {
						rowElement.addContent(new Element(field.getKey()).setText(field.getValue().getAsString()));
					}
				}
				root.addContent(rowElement);
			}
		}
		return new XMLOutputter(Format.getCompactFormat()).outputString(new Document(root));
	}

	/**
	 * Every column of the class, with no report settings.
	 */
	public List<ClassPropertyGSON> getClassProperties(Class<?> clazz) {
		List<ClassPropertyGSON> properties = new ArrayList<ClassPropertyGSON>();
		// getDeclaredFields leaves out inherited fields, and ProgressIgnore fields are listed like
		// any other.
		for (Field field : getFields(clazz)) {
			properties.add(newClassProperty(field, null));
		}
		return properties;
	}

	/**
	 * The list fields marked ItextData; their type is the canonical name of the item class.
	 */
	public List<ClassPropertyGSON> getItextClassProperties(Class<?> clazz) {
		List<ClassPropertyGSON> properties = new ArrayList<ClassPropertyGSON>();
		for (Field field : getFields(clazz)) {
			if (field.isAnnotationPresent(ItextData.class)) {
				properties.add(newClassProperty(field, null));
			}
		}
		return properties;
	}

	/**
	 * The default-layout report columns, in declaration order.
	 */
	public List<ClassPropertyGSON> getItextLayoutInformationClassProperties(Class<?> clazz) {
		List<ClassPropertyGSON> properties = new ArrayList<ClassPropertyGSON>();
		for (Field field : getFields(clazz)) {
			ItextLayoutInformation information = field.getAnnotation(ItextLayoutInformation.class);
			if (information != null) {
				// isContractingPartyField comes from the annotation here, while the custom-layout
				// variant below always passes false.
				properties.add(newClassProperty(field, new ItextPropertiesDTO(information.columnName(), information.titleColumnAlignment(),
						information.textColumnAlignment(), information.columnWidth(), information.fieldFormatColumn(), information.isContractingPartyField())));
			}
		}
		return properties;
	}

	/**
	 * The custom-layout report columns, in columnOrder (declaration order among equals).
	 */
	public List<ClassPropertyGSON> getItextCustomLayoutInformationClassProperties(Class<?> clazz) {
		List<ClassPropertyGSON> properties = new ArrayList<ClassPropertyGSON>();
		final List<Integer> orders = new ArrayList<Integer>();
		for (Field field : getFields(clazz)) {
			ItextCustomLayoutInformation information = field.getAnnotation(ItextCustomLayoutInformation.class);
			if (information != null) {
				properties.add(newClassProperty(field, new ItextPropertiesDTO(information.columnName(), information.titleColumnAlignment(),
						information.textColumnAlignment(), information.columnWidth(), information.fieldFormatColumn(), false)));
				orders.add(information.columnOrder());
			}
		}
		List<ClassPropertyGSON> sorted = new ArrayList<ClassPropertyGSON>(properties);
		// orders.get(i) belongs to properties.get(i), and the comparator finds each order through
		// the index in the unsorted list, which is why a copy is sorted. List.sort is stable.
		// Example: orders 3, 1, 2 put the second column first, then the third, then the first.
		sorted.sort(Comparator.comparingInt(property -> orders.get(properties.indexOf(property))));
		return sorted;
	}

	public Object executeGetMethod(String getMethodName, Object object) throws Exception {
		// Calls a public no-argument method by name on the object's runtime class. A missing
		// method throws NoSuchMethodException, and an exception inside the method arrives wrapped
		// in InvocationTargetException.
		return object.getClass().getMethod(getMethodName).invoke(object);
	}

	private List<Field> getFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			// Static fields, such as constants, never become columns.
			if (!Modifier.isStatic(field.getModifiers())) {
				fields.add(field);
			}
		}
		return fields;
	}

	private ClassPropertyGSON newClassProperty(Field field, ItextPropertiesDTO itextProperty) {
		SerializedName serializedName = field.getAnnotation(SerializedName.class);
		// Example: contractingPartyCode with @SerializedName("cd-contratante") gives
		// cd-contratante; a field without the annotation keeps its Java name.
		String progressFieldName = serializedName != null ? serializedName.value() : field.getName();
		return new ClassPropertyGSON(field.getName(), getPropertyType(field), progressFieldName, itextProperty);
	}

	private String getPropertyType(Field field) {
		// List<BilletIRDemonstrative> gives that class's canonical name, while a raw List is not
		// parameterised and ends as CHARACTER. Integer or long map to INTEGER, BigDecimal or
		// double to DECIMAL, and boolean to LOGICAL. String and any other type become CHARACTER.
		Class<?> type = field.getType();
		if (List.class.isAssignableFrom(type) && field.getGenericType() instanceof ParameterizedType) {
			return ((Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]).getCanonicalName();
		} else if (Date.class.isAssignableFrom(type)) {
			return ProgressTypeEnum.DATE;
		} else if (type == Integer.class || type == int.class || type == Long.class || type == long.class) {
			return ProgressTypeEnum.INTEGER;
		} else if (type == BigDecimal.class || type == Double.class || type == double.class || type == Float.class || type == float.class) {
			return ProgressTypeEnum.DECIMAL;
		} else if (type == Boolean.class || type == boolean.class) {
			return ProgressTypeEnum.LOGICAL;
		}
		return ProgressTypeEnum.CHARACTER;
	}
}
