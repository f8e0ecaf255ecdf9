package com.bralavex.lovephotoframes;

/**
 * One text field of a multipart form.
 */
public class FormField {
    public final String name;
    public final String value;

    public FormField(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
