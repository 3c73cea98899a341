/*
 * Runs one of many unrelated single-argument callbacks, chosen by an opcode fixed at construction.
 * Each call casts its input to the type its opcode expects, so an input of the wrong type throws
 * ClassCastException. The branches log consent results, handle DataStore corruption, read the
 * intruders table, render orderings and map entries, and build va expressions from argument lists,
 * checking the argument count in some of them. Any opcode without its own branch, including
 * negative ones, falls through to the consent-gathering logger.
 */
package app.pipeline

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import d.IntruderSettingsBindingBase
import java.util.Arrays
import logging.Logs
import records.IntruderRecord
import w3.h0_2

class DeferredRunnable(val opcode: Int) : (Any?) -> Any? {

    /**
     * A y2.q_2 owner always selects opcode 24, whose branch always throws.
     */
    constructor(owner: y2.q_2) : this(24)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (opcode) {
        0 -> (input as ua.p_2).b()
        // Success is logged at info and failure at error with the exception's text; the branch
        // returns Unit either way.
        1 -> (input as Result<*>).let { result ->
            if (result.isSuccess) {
                Logs.logger.info("Successfully updated UMP consent info.")
            } else {
                Logs.logger.error("Failed to update UMP consent info. Exception: %s", result.exceptionOrNull().toString())
            }
            Unit
        }
        2 -> {
            // Logs the corruption and returns sb.h_2.b instead of rethrowing.
            val ex = input as CorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
            sb.h_2.b
        }
        3 -> {
            // The ORDER BY returns rows newest first, and the whole table is read in one pass.
            val statement = (input as SQLiteConnection).prepare("SELECT * FROM intruders ORDER BY timestamp DESC")
            val result = ArrayList<IntruderRecord>()
            try {
                // Column indexes are looked up once, before stepping. A missing column throws
                // here, and the finally block still closes the statement.
                val timestamp = getColumnIndexOrThrow(statement, "timestamp")
                val appName = getColumnIndexOrThrow(statement, "appName")
                val imagePath = getColumnIndexOrThrow(statement, "imagePath")
                while (statement.step()) {
                    result.add(IntruderRecord(statement.getLong(timestamp), statement.getText(appName), statement.getText(imagePath)))
                }
            } finally {
                statement.close()
            }
            result
        }

        4 -> (input as ua.m_2).let { ordering ->
            val direction = if (ordering.b == ua.l_2.ASCENDING) "asc" else "desc"
            ordering.a.a() + direction
        }
        // Opcodes 5 to 17 each pass the whole list to va.d_2 with their own fixed code. Those
        // codes cover 0 to 12 in a shuffled order and do not match the opcode.
        5 -> va.d_2(4, input as List<Any?>)
        6 -> va.d_2(10, input as List<Any?>)
        7 -> va.d_2(0, input as List<Any?>)
        8 -> va.d_2(6, input as List<Any?>)
        9 -> va.d_2(2, input as List<Any?>)
        10 -> va.d_2(3, input as List<Any?>)
        11 -> va.d_2(9, input as List<Any?>)
        12 -> va.d_2(5, input as List<Any?>)
        13 -> va.d_2(1, input as List<Any?>)
        14 -> va.d_2(8, input as List<Any?>)
        15 -> va.d_2(7, input as List<Any?>)
        16 -> va.d_2(12, input as List<Any?>)
        17 -> va.d_2(11, input as List<Any?>)
        18 -> {
            val params = input as List<Any?>
            // Exactly one argument is required. Otherwise h0_2.h formats the message and a
            // NullPointerException is thrown before anything is built.
            if (params.size != 1) {
                h0_2.h("IsNull function should have exactly 1 params, but %d were given.", params.size)
                throw NullPointerException()
            }
            // The single argument must itself be a function. The flag 1 here, against 0 in opcode
            // 19, is the only difference between the two branches.
            va.n_2(params[0] as (Any?) -> Any?, 1)
        }
        19 -> {
            val params = input as List<Any?>
            if (params.size != 1) {
                h0_2.h("IsNotNull function should have exactly 1 params, but %d were given.", params.size)
                throw NullPointerException()
            }
            va.n_2(params[0] as (Any?) -> Any?, 0)
        }
        20 -> {
            val params = input as List<Any?>
            // Odd counts are refused, but an empty list passes because 0 % 2 is 0.
            if (params.size % 2 != 0) {
                h0_2.h("Function should have even number of params, but %d were given.", params.size)
                throw NullPointerException()
            }
            va.d_2(13, params)
        }
        21 -> (input as se.a_2).let { builder ->
            se.a_2.a(builder, "JsonPrimitive", ve.l_2(IntruderSettingsBindingBase(9)))
            se.a_2.a(builder, "JsonNull", ve.l_2(IntruderSettingsBindingBase(10)))
            se.a_2.a(builder, "JsonLiteral", ve.l_2(IntruderSettingsBindingBase(11)))
            se.a_2.a(builder, "JsonObject", ve.l_2(IntruderSettingsBindingBase(12)))
            se.a_2.a(builder, "JsonArray", ve.l_2(IntruderSettingsBindingBase(13)))
            Unit
        }
        22 -> (input as Map.Entry<*, *>).let { (key, value) ->
            val builder = StringBuilder()
            // Writes the key quoted into the builder
            we.m_2.a(key as String, builder)
            // Unlike opcode 23, no spaces surround the colon.
            builder.append(':').append(value as ve.i_2).toString()
        }
        // Arrays are shown element by element, so key "ids" with an Array of 1 and 2 gives "ids :
        // [1, 2]". Other values use their own toString.
        23 -> (input as Map.Entry<*, *>).let { (key, value) -> (key as String) + " : " + if (value is Array<*>) Arrays.toString(value) else value }
        24 -> {
            // The cast only checks the input type; the branch then always throws gd.g_2(0).
            input as y2.a_2
            throw gd.g_2(0)
        }
        // Returns whether the statement produced a row.
        25 -> (input as SQLiteStatement).step()
        26 -> (input as SQLiteStatement).let { statement ->
            val ids = LinkedHashSet<Int>()
            while (statement.step()) {
                ids.add(statement.getLong(0).toInt())
            }
            ids.toSet()
        }
        27 -> (input as Result<*>).let { result ->
            if (result.isSuccess) {
                Logs.logger.info("Successfully showed privacy options form.")
            } else {
                Logs.logger.error("Failed to show privacy options form. Exception: %s", result.exceptionOrNull().toString())
            }
            Unit
        }
        else -> (input as Result<*>).let { result ->
            if (result.isSuccess) {
                Logs.logger.info("Successfully gathered UMP consent if needed.")
            } else {
                Logs.logger.error("Failed to gather UMP consent. Exception: %s", result.exceptionOrNull().toString())
            }
            Unit
        }
    }
}
