/*
 * Plain holder of four public strings and a nullable Boolean flag.
 */
package com.solretix.json;

public final class FieldSet {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public Boolean flag;
}
