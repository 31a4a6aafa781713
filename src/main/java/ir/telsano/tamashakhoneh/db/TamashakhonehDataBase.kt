/*
 * Declares an abstract Room database whose companion object holds a volatile, nullable instance
 * field.
 */
package ir.telsano.tamashakhoneh.db

import androidx.room.RoomDatabase

abstract class TamashakhonehDataBase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: ir.telsano.tamashakhoneh.db.TamashakhonehDataBase? = null

    }
}
