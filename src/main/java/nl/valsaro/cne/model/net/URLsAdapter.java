/*
 * Converts URLs to and from JSON as an array of two single-key objects, one "cellular" and one
 * "wifi". Writing always emits cellular first, for example [{"cellular":"a"},{"wifi":"b"}].
 */
package nl.valsaro.cne.model.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import nl.valsaro.cne.model.wrappers.URLs;

public class URLsAdapter extends TypeAdapter<URLs> {
    /**
     * nullSafe wraps the adapter so null URLs are written as JSON null and JSON null reads back as
     * null, without reaching write or read.
     */
    public static final TypeAdapter<URLs> INSTANCE = new URLsAdapter().nullSafe();

    private URLsAdapter() {
    }

    @Override
    public void write(JsonWriter writer, URLs urls) throws IOException {
        writer.beginArray();
        writer.beginObject();
        writer.name("cellular").value(urls.getCellular());
        writer.endObject();
        writer.beginObject();
        writer.name("wifi").value(urls.getWifi());
        writer.endObject();
        writer.endArray();
    }

    @Override
    public URLs read(JsonReader reader) throws IOException {
        URLs url = new URLs();
        reader.beginArray();
        // Objects may come in either order. A repeated key keeps the last value, and a key absent
        // from the array leaves that field as new URLs() set it.
        while (reader.hasNext()) {
            reader.beginObject();
            switch (reader.nextName()) {
                case "cellular":
                    url.setCellular(reader.nextString());
                    break;
                case "wifi":
                    url.setWifi(reader.nextString());
                    break;
            }
            reader.endObject();
        }
        reader.endArray();

        return  url;
    }
}
