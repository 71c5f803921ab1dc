package com.android.minevel.hcemobeepass.HMPAPI

import android.content.Context

import com.android.minevel.hcemobeepass.usagemodule.extensions.toTreat

class CardInstanceSingleton {

    /**
     * Returns the instance last stored in the shared companion field; when building throws, null
     * is stored and returned. An unknown id stores null.
     */
    fun getCardInstanceFor(serviceId: Int, context: Context): CardInstance? {
        try {
            // 164: NFC Nice Ticket, 163: Ticket Izy
            cardInstance = when (serviceId) {
                164 -> NFCNiceTicketInstance(context)
                163 -> TicketIzyInstance(context)
                else -> null
            }
        } catch (e: Exception) {
            cardInstance = null
            e.toTreat(this::class.java.name)
        }
        return cardInstance
    }

    companion object {

        private var cardInstance: CardInstance? = null
        private var singletonInstance: CardInstanceSingleton = CardInstanceSingleton()

        fun getInstance(): CardInstanceSingleton {
            return singletonInstance
        }
    }

}
