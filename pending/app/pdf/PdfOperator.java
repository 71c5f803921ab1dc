/*
 * Represents a named PDF operator and caches instances in one static concurrent map, so repeated
 * lookups of a name share one object. The names ID and BI skip the cache and get a new object on
 * each call. The constructor rejects any name that starts with a slash.
 */
package app.pdf;

import androidx.lifecycle.f0_2;

import java.util.concurrent.ConcurrentHashMap;

import concat.StringJoin;

import filters.DecodeTree;

public final class PdfOperator {
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();
    public DecodeTree operand;
    public byte[] data;

    public final String name;

    public PdfOperator(String str){
        this.name = str;
        if(str.startsWith("/")){
            throw new IllegalArgumentException(StringJoin.join("Operators are not allowed to start with / '", str, "'"));
        }
    }

    public static PdfOperator getOrCreate(String str) {
        // Because ID and BI are never cached, their mutable operand and data fields belong to each
        // call's own instance.
        if(!str.equals("ID") && !"BI".equals(str)) {
            ConcurrentHashMap concurrentHashMap = CACHE;
            PdfOperator pdfOperator = (PdfOperator) concurrentHashMap.get(str);
            if(pdfOperator == null) {
                // putIfAbsent returns the existing value when another thread stored one first, and
                // null otherwise; the follow-up get then returns whichever instance is stored, so
                // concurrent callers end up sharing it.
                pdfOperator = (PdfOperator)concurrentHashMap.putIfAbsent(str, new PdfOperator(str));
                if(pdfOperator == null) {
                    pdfOperator = (PdfOperator)concurrentHashMap.get(str);
                }
            }

            return pdfOperator;
        }else {
            return new PdfOperator(str);
        }
    }

    @Override
    public final String toString() {
       return f0_2.o(new StringBuilder("PDFOperator{"), this.name, "}");
    }
}
