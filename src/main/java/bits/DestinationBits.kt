package bits

/** An event's destination id as a length-bit field, as the card event record stores it. */
fun destinationToBinary(length: Int, destination: String?): String =
    Integer.toBinaryString(destination!!.toInt()).padStart(length, '0')
