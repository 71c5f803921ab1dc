package eu.zensarel.rceandroidlibrary.library.webservice.entities

/**
 * One message of the remote loading server: commands for the card, an error, or the end of the
 * exchange.
 */
class rlMessageServer(
    var cmdISOCommandType: CmdISOCommandType? = null,
    var cmdErrorType: CmdErrorType? = null,
    var cmdCommunicationEndType: CmdCommunicationEndType? = null
)
