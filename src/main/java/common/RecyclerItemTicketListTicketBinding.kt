package common

import android.view.View

/** Binding of layout recycler_item_ticket_list_ticket: TariffListAdapter reads only its root and looks its views up by id. */
class RecyclerItemTicketListTicketBinding(@JvmField val root: View)
