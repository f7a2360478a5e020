// Stand-in for the CyberLink UPnP library (not served by a registry): one term of a search expression.
package org.cybergarage.upnp.std.av.server.object;

public class SearchCriteria {
    private String property;
    private String operation;
    private String value;
    private String logic;
    private boolean result;

    public SearchCriteria() {
    }

    public SearchCriteria(SearchCriteria other) {
        property = other.property;
        operation = other.operation;
        value = other.value;
        logic = other.logic;
        result = other.result;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    /** True when this term is joined to the next one with "and". */
    public boolean isLogicalAND() {
        return "and".equalsIgnoreCase(logic);
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
