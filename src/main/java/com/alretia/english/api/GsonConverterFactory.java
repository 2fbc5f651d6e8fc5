package com.alretia.english.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Google Gson to handle object
 * serialization and deserialization to and from JSON.
 */
public class GsonConverterFactory extends Converter.Factory {
	

	private static final String TAG = "XGsonConvertFactory";

    /**
     * Create an instance using a default{@link Gson} instance for conversion.
     * Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory create() {
        // Uses a Gson with default settings. Pass a configured Gson to the overload instead if
        // custom adapters are needed.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson  Gson} for conversion.
     * Encoding to JSON
     * and decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {

        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                        Annotation[] methodAnnotations, Retrofit retrofit) {
    	Log.d(TAG, "requestBodyConverter");
        // TypeToken keeps the full generic type, so nested types such as
        // BaseResult<List<XlBanner>> deserialize correctly.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                         Retrofit retrofit) {
    	Log.d(TAG, "responseBodyConverter");
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter);
    }

	@Override
	public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		Log.d(TAG, "stringConverter");
		// The base Factory returns null here, so Retrofit falls back to toString() for @Query and
		// @Part values.
		return super.stringConverter(type, annotations, retrofit);
	}

	/**
	 * Reads the whole body into a String before parsing; the body itself (tokens, personal data) is
	 * not logged. Large responses are held fully in memory.
	 */
	static final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    	
    	final String tag = "OkHttp";
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        /**
         * string() consumes the body, so it cannot be read a second time. Parsing works from the
         * copied String.
         */
        @Override public T convert(ResponseBody value) throws IOException {
            String response = value.string();
            Log.d(tag, "response: " + response.length() + " chars");

            try{
	            // These checks only log. Parsing goes ahead whether the body is empty or does not
	            // start with "{".
	            if(TextUtils.isEmpty(response)){
	            	Log.d(tag, "response is empty");
	            }else if(!response.startsWith("{")){
	            	Log.d(tag, "response is not a JSON object");
	            }
            }catch(Exception e){
            	
            }
            
            Reader reader = new StringReader(response);

            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                T result = adapter.read(jsonReader);
                return result;
            } finally {
                // Closing in finally releases the body even when adapter.read throws.
                value.close();
            }
        }

    }

    /**
     * Writes JSON as UTF-8 and declares the same charset in the media type, so the two always
     * agree.
     */
    static class GsonRequestConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE =
                MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer into the buffer. Without it, readByteString could miss
            // buffered characters.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
