/* Stand-in for the input a checks.ValueCheck judges (app.calypso2.AppLogger.checkMessage). */
package filters

interface InputFilter
