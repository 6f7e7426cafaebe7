package cai88;

/**
 * One parsed row of the forecast page: the row name (first cell) and its values as a comma list
 * (second cell).
 */
public class Product {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "Product{name=" + name + ", value=" + value + "}";
	}
}
