// Stand-in for the exksoap2 toolkit (not served here): the body factory for attachment parts (mime4j's basic one).
package com.obrinia.exksoap2.mtom;

import org.apache.james.mime4j.message.BasicBodyFactory;

public class CustomBodyFactory extends BasicBodyFactory {
}
