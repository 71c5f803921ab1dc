package com.FensaLio.WebServices.Service;

/**
 * Consent to information by email: the same boolean Value and flags as InfobySMSType.
 */
public class InfoByEmailType extends InfobySMSType
{
}
