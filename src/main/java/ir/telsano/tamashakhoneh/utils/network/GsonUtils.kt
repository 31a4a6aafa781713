/*
 * Builds one shared Gson instance when the object is first used and offers JSON conversion over
 * it. One registered factory wraps every non-String type in StrongAdapter, which turns an empty
 * JSON string into null where another type was expected; another supplies Gson's DateTypeAdapter
 * for Date. StrongAdapter reaches the shared gson field on each read and write, and those run only
 * after init has assigned it.
 */
package ir.telsano.tamashakhoneh.utils.network

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.DateTypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

object GsonUtils {
    var gson: Gson? = null
        private set

    init {
        val builder = GsonBuilder()
        builder.registerTypeAdapterFactory(object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                // Returning null leaves strings to Gson's built-in adapter, so an empty string
                // still reads as an ordinary String value.
                if (typeToken.rawType == String::class.java)
                    return null
                // The factory passes itself in so that getDelegateAdapter can skip it later.
                return StrongAdapter(this, typeToken) as TypeAdapter<T>
            }
        })

        builder.registerTypeAdapterFactory(object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                return if (type.rawType == Date::class.java) DateTypeAdapter() as TypeAdapter<T> else null
            }
        })
        gson = builder.create()
    }

    fun <T> fromJson(s: String, c: Class<T>): T {
        return gson!!.fromJson(s, c)
    }

    fun toJson(o: Any?): String {
        return gson!!.toJson(o).toString()
    }

    // Reads an empty string as null where the delegate adapter expected another type
    private class StrongAdapter<T> internal constructor(private val typeAdapterFactory: TypeAdapterFactory, private val typeToken: TypeToken<T>) :
        TypeAdapter<T>() {

        override fun read(reader: JsonReader): T? {
            // getDelegateAdapter returns the adapter that follows this factory in Gson's chain, so
            // the wrapper does not call back into itself.
            val daoTypeAdapter = gson!!.getDelegateAdapter(typeAdapterFactory, typeToken)
            // The token is peeked before the delegate reads, so the check below can see what the
            // input held before the read failed.
            val jsonToken = reader.peek()
            return try {
                daoTypeAdapter.read(reader)
            } catch (e: Exception) {
                // For example, when "" arrives for an Int field, the number adapter fails with a
                // NumberFormatException, either directly or as the cause of a wrapping exception;
                // the token was STRING and nextString consumes the empty value, so the field
                // becomes null and parsing goes on. Every other failure is rethrown.
                if ((e is IllegalStateException || e.cause is IllegalStateException || e is NumberFormatException || e.cause is NumberFormatException) && jsonToken == JsonToken.STRING && TextUtils.isEmpty(
                        reader.nextString()
                    )
                )
                    return null
                throw e
            }

        }

        override fun write(writer: JsonWriter, value: T) {
            gson!!.getDelegateAdapter(typeAdapterFactory, typeToken).write(writer, value)
        }
    }

}
