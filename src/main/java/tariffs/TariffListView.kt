package tariffs

/** A screen that shows the list of loaded tariffs. */
interface TariffListView
