package common

import android.view.View

/** Binding of layout recycler_item_ticket_list_ticket_mobee: TariffListAdapter reads only its root and looks its views up by id. */
class RecyclerItemTicketListTicketMobeeBinding(@JvmField val root: View)
