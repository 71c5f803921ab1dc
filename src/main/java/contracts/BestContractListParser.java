/*
 * Parsing is one forward pass with offset marking the next unread bit. Each optional field
 * advances it only when its bitmap bit is set.
 */
package contracts;

import com.minevel.calypsomodule.card.CardBestContractList;

import java.util.ArrayList;

/**
 * Reads the best contract list record, given as a bit string: a 4-bit contract count, then per
 * contract a 3-bit presence bitmap for the network id (24 bits), the tariff (16 bits: 4-bit key,
 * 8-bit structure, 4-bit priority) and the 5-bit pointer to the contract record.
 */
public final class BestContractListParser {
    private BestContractListParser() {
    }

    public static CardBestContractList parse(String bits) {
        CardBestContractList list = new CardBestContractList();
        // Four bits, so at most 15 contracts. A count of 0 gives an empty list.
        int count = Integer.parseInt(bits.substring(0, 4), 2);
        ArrayList<CardBestContractList.CardSubBestContractList> contracts = new ArrayList<>();
        int offset = 4;
        for (int i = 0; i < count; i++) {
            // The bitmap's last bit flags the first field.
            String bitmap = new StringBuilder(bits.substring(offset, offset + 3)).reverse().toString();
            offset += 3;
            CardBestContractList.CardSubBestContractList contract = new CardBestContractList.CardSubBestContractList();
            if (bitmap.charAt(0) == '1') {
                // The network id is stepped over, and its 24 bits are not stored.
                offset += 24;
            }
            if (bitmap.charAt(1) == '1') {
                contract.setContractListTariffKey(Integer.parseInt(bits.substring(offset, offset + 4), 2));
                // Worked tariff bits 0011 00000101 0010 give key 3, structure "05" (always two hex
                // digits) and priority "2". A priority of 1010 gives "A".
                contract.setContractListTariffStructure(String.format("%02X", Integer.parseInt(bits.substring(offset + 4, offset + 12), 2)));
                contract.setContractListTariffPriority(Integer.toHexString(Integer.parseInt(bits.substring(offset + 12, offset + 16), 2)).toUpperCase());
                offset += 16;
            }
            if (bitmap.charAt(2) == '1') {
                // Five bits, e.g. 00100 is pointer 4. Traced from count 0001 with the tariff
                // above, offset ends at 28.
                contract.setContractListPointer(Integer.parseInt(bits.substring(offset, offset + 5), 2));
                offset += 5;
            }
            contracts.add(contract);
        }
        list.setContractsNumber(count);
        list.setSubBestContracts(contracts);
        // A string shorter than the fields it announces throws StringIndexOutOfBoundsException,
        // and characters other than 0 and 1 throw NumberFormatException.
        return list;
    }
}
