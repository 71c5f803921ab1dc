package eu.zensarel.rceandroidlibrary.library.webservice.entities

/**
 * One message of the phone to the remote loading server: the card's description to open the
 * exchange, then the card's answers to the commands.
 */
class rlMessageClientType(
    var cmdPODescriptionType: CmdPODescriptionType? = null,
    var cmdISOResponseType: CmdISOResponseType? = null
)
