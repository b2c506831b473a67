/*
 * Jackson's ObjectMapper under the obfuscated name that the app's build gives it; it hands on to
 * jackson-databind, and reads m40 as JsonProperty.
 */
package com.chartboost.heliumsdk.impl;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.deser.DefaultDeserializationContext;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.fasterxml.jackson.databind.ser.DefaultSerializerProvider;

public class u70 extends ObjectMapper {
    public u70(JsonFactory jf, DefaultSerializerProvider sp, DefaultDeserializationContext dc) {
        super(jf, sp, dc);
        setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
            @Override
            public PropertyName findNameForSerialization(Annotated a) {
                m40 property = _findAnnotation(a, m40.class);
                return property != null ? PropertyName.construct(property.value()) : super.findNameForSerialization(a);
            }
        });
    }

    public u70 d(c80 feature) {
        disable(feature.feature);
        return this;
    }

    public String e(Object value) throws n50 {
        try {
            return writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new n50(e);
        }
    }
}
