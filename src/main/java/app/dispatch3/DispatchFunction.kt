/*
 * Casts an untyped argument to the type its selector expects and runs one small body. The bodies
 * find the NavController stored on a view, clear or read the PurchaseHistory and Service tables
 * over an SQLiteConnection, create view-model objects from CreationExtras, test NavDestination
 * parents and build a CountryPickerState from a list. A wrong argument type throws
 * ClassCastException. Each statement prepared from a connection is closed in a finally block, even
 * when stepping throws.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.dispatch3

import android.view.View
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.R
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dto.Service2
import app.media.model.ContractInfo
import java.lang.ref.WeakReference
import navstate.SavedStateFactory
import app.countrypicker.CountryPickerState

// Several unrelated lambda bodies grouped in one class; [selector] picks the body to run.
class DispatchFunction(val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val view = p1 as View
            // The tag may hold a WeakReference, whose referent can already be cleared and so yield
            // null, or a NavController itself; an empty or other tag gives null.
            when (val existing = view.getTag(R.id.nav_controller_view_tag)) {
                is WeakReference<*> -> existing.get() as NavController?
                is NavController -> existing
                else -> null
            }
        }
        1 -> {
            // The cast is the only effect: a non-ContractInfo argument throws, anything else
            // returns Unit; selector 9 behaves the same.
            val tariff = p1 as ContractInfo
            Unit
        }
        2 -> {
            val _connection = p1 as SQLiteConnection
            val _stmt = _connection.prepare("DELETE FROM PurchaseHistory")
            try {
                // A single step runs the delete, since the statement returns no rows.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        3 -> {
            val it = p1 as Pair<*, *>
            // A null or non-String second component makes the cast throw.
            it.second as String
        }
        4 -> {
            val it = p1 as CreationExtras
            // The extras are ignored; each call returns a new instance.
            FragmentNavigator.ClearEntryStateViewModel()
        }
        5 -> {
            val it = p1 as CreationExtras
            // A saved-state handle is built from the extras and wrapped in a new
            // SavedStateFactory.
            val handle = it.createSavedStateHandle()
            SavedStateFactory(handle)
        }
        6 -> {
            val destination = p1 as NavDestination
            val parent = destination.parent
            // The parent is returned only when this destination is its start destination: parent
            // start id 5 with destination id 5 gives the parent, while id 6 gives null; selector 7
            // repeats this.
            if (parent != null) {
                if (parent.startDestinationId == destination.id) parent else null
            } else {
                null
            }
        }
        7 -> {
            val destination = p1 as NavDestination
            val parent = destination.parent
            if (parent != null) {
                if (parent.startDestinationId == destination.id) parent else null
            } else {
                null
            }
        }
        8 -> {
            val it = p1 as NavDestination
            it.id
        }
        9 -> {
            val tariff = p1 as ContractInfo
            Unit
        }
        10 -> {
            val it = p1 as List<*>
            // The list needs at least four elements in this order, or indexing throws; the inner
            // list's element type is not checked.
            CountryPickerState(it[0] as String, it[1] as List<String>, it[2] as Boolean, it[3] as Boolean)
        }
        11 -> {
            val _connection = p1 as SQLiteConnection
            val _stmt = _connection.prepare("DELETE FROM Service")
            try {
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        12 -> {
            val _connection = p1 as SQLiteConnection
            val _stmt = _connection.prepare("SELECT * FROM Service")
            try {
                // Column positions are looked up once before the row loop, and any missing column
                // throws before rows are read.
                val serviceIdIndex = getColumnIndexOrThrow(_stmt, "serviceId")
                val aidIndex = getColumnIndexOrThrow(_stmt, "aid")
                val serviceNameIndex = getColumnIndexOrThrow(_stmt, "serviceName")
                val shortDescriptionIndex = getColumnIndexOrThrow(_stmt, "shortDescription")
                val remoteCustomerReferenceIndex = getColumnIndexOrThrow(_stmt, "remoteCustomerReference")
                val zensarelTokenIndex = getColumnIndexOrThrow(_stmt, "zensarelToken")
                val serialNumberIndex = getColumnIndexOrThrow(_stmt, "serialNumber")
                val _tmpResult = mutableListOf<Service2>()
                while (_stmt.step()) {
                    val _item: Service2 = Service2(
                        serviceId = _stmt.getText(serviceIdIndex),
                        aid = if (_stmt.isNull(aidIndex)) null else _stmt.getText(aidIndex),
                        serviceName = _stmt.getText(serviceNameIndex),
                        shortDescription = _stmt.getText(shortDescriptionIndex),
                        remoteCustomerReference = _stmt.getText(remoteCustomerReferenceIndex),
                        zensarelToken = _stmt.getText(zensarelTokenIndex),
                        serialNumber = _stmt.getText(serialNumberIndex),
                    )
                    _tmpResult.add(_item)
                }
                _tmpResult.toTypedArray()
            } finally {
                _stmt.close()
            }
        }
        13 -> {
            val it = p1 as SQLiteStatement
            // Returns the Boolean from one step, true when a row is available.
            it.step()
        }
        else -> {
            // Handles every selector not matched above, negatives included, and reads column 0 of
            // each row.
            val statement = p1 as SQLiteStatement
            buildSet {
                while (statement.step()) {
                    // The Long is truncated to its low 32 bits, so 4294967297 becomes 1, and equal
                    // values appear once in the set.
                    add(statement.getLong(0).toInt())
                }
            }
        }
    }
}
