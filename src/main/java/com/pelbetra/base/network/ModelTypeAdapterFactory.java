package com.pelbetra.base.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pelbetra.base.models.Model;

import java.io.IOException;

public class ModelTypeAdapterFactory implements TypeAdapterFactory {

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {

    // If somehow a non model class is passed in do not try and parse it
    if (!Model.class.isAssignableFrom(type.getRawType())) {
      return null; // this factory only adapts Model types
    }

    // The delegate skips this factory, so it parses fields reflectively without calling back in
    // here.
    final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

    return (TypeAdapter<T>) new ModelTypeAdapterDelegate(delegate, type);
  }

  class ModelTypeAdapterDelegate<T extends Model> extends TypeAdapter<T> {

    TypeAdapter<T> adapter;
    TypeToken<T> type;

    public ModelTypeAdapterDelegate(TypeAdapter<T> adapter, TypeToken<T> type) {
      this.adapter = adapter;
      this.type = type;
    }


    @Override
    public void write(JsonWriter out, T value) throws IOException {

      if (value == null) {
        out.nullValue();

      /*
       A valid model that is just a reference to an id in the system,
       so only the id is written.
      */
      } else if (value.isReferenceToId()) {
        // A bare id string, the same form read() turns back into a reference model.
        out.value(value.getId());

        // A complete model, so serialize it in full
      } else {
        // onSerialize runs before the fields are written, so anything it changes is in the output.
        value.onSerialize();
        adapter.write(out, value);
      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T read(JsonReader in) throws IOException {

      // A complete model object
      if (in.peek() == JsonToken.BEGIN_OBJECT) {
        T obj = adapter.read(in);
        obj.onDeserialize();
        return obj;
      }

      // This model only came back as an id
      if (in.peek() == JsonToken.STRING) {
        // A bare string becomes a reference model built with the no-arg constructor. If that
        // fails, the trace is printed and null returned.
        String id = in.nextString();
        try {
          T t = (T) type.getRawType().newInstance();
          t.id = id;
          t.setReferenceToId(true);
          t.onDeserialize();
          return t;

        } catch (Exception ie) {
          ie.printStackTrace();
        }

        // Otherwise the value is expected to be null
      } else {
        // Any other token, e.g. a number, makes this throw.
        in.nextNull();
      }

      return null;
    }
  }
}
