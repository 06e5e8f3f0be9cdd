/*
 * Gson adapter that writes a RealmList of RealmInt as a plain JSON array of ints and reads it
 * back.
 */
package nl.valsaro.cne.model.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;

import java.io.IOException;

import nl.valsaro.cne.model.wrappers.RealmInt;

/**
 * Converts a list of {@link RealmInt} to a json array and back again.
 */
public class RealmIntListAdapter extends TypeAdapter<RealmList<RealmInt>> {

    /**
     * The nullSafe wrapper writes a null list as JSON null and reads JSON null back as null.
     */
    public static final TypeAdapter<RealmList<RealmInt>> INSTANCE = new RealmIntListAdapter().nullSafe();

    /**
     * The private constructor makes INSTANCE the only way to use this adapter.
     */
    private RealmIntListAdapter() {
    }

    @Override
    public void write(JsonWriter jsonWriter, RealmList<RealmInt> realmInts) throws IOException {
        jsonWriter.beginArray();
        for(RealmInt realmInt : realmInts) {
            jsonWriter.value(realmInt.getValue());
        }
        jsonWriter.endArray();
    }

    @Override
    public RealmList<RealmInt> read(JsonReader jsonReader) throws IOException {

        RealmList<RealmInt> result = new RealmList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            // Null elements are skipped, so [1, null, 3] reads back as a two-element list of 1 and
            // 3.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                continue;
            }
            result.add(new RealmInt(jsonReader.nextInt()));
        }
        jsonReader.endArray();
        return result;
    }

}
