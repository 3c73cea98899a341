/*
 * Wraps another SQLiteStatement and passes each bind, read, step and reset call straight to it, so
 * callers can treat the wrapper as the statement itself. The one change is close, which leaves the
 * wrapped statement open and ready for its next use, so whoever holds delegate must close it for
 * good.
 */
package app.background

import androidx.sqlite.SQLiteStatement

class ForwardingStatement(val delegate: SQLiteStatement) : SQLiteStatement {
    override fun bindBlob(index: Int, value: ByteArray) {
        this.delegate.bindBlob(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        this.delegate.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        this.delegate.bindLong(index, value)
    }

    override fun bindNull(index: Int) {
        this.delegate.bindNull(index)
    }

    override fun bindText(index: Int, value: String) {
        this.delegate.bindText(index, value)
    }

    override fun clearBindings() {
        this.delegate.clearBindings()
    }

    // Resets the statement for reuse instead of closing the underlying one.
    override fun close() {
        // Reset comes first so that any step in progress ends before the bound values are cleared,
        // which leaves the statement ready to bind and run again.
        this.delegate.reset()
        this.delegate.clearBindings()
    }

    override fun getBlob(index: Int): ByteArray {
        return this.delegate.getBlob(index)
    }

    override fun getColumnCount(): Int {
        return this.delegate.getColumnCount()
    }

    override fun getColumnName(index: Int): String {
        return this.delegate.getColumnName(index)
    }

    override fun getColumnType(index: Int): Int {
        return this.delegate.getColumnType(index)
    }

    override fun getDouble(index: Int): Double {
        return this.delegate.getDouble(index)
    }

    override fun getLong(index: Int): Long {
        return this.delegate.getLong(index)
    }

    override fun getText(index: Int): String {
        return this.delegate.getText(index)
    }

    override fun isNull(index: Int): Boolean {
        return this.delegate.isNull(index)
    }

    /**
     * Unlike close, this keeps the current bindings, so a caller can run the statement again with
     * the same values.
     */
    override fun reset() {
        this.delegate.reset()
    }

    override fun step(): Boolean {
        return this.delegate.step()
    }
}
