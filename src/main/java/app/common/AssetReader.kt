/*
 * Reads a whole asset file as text one line at a time and ends each line with "\n". CRLF endings
 * therefore become LF, and a non-empty result always ends in a newline. A missing asset throws
 * IOException to the caller.
 */
package app.common

import com.bradafen.meter.MeterApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AssetReader {
    @Throws(IOException::class)
    fun readAssetText(fileName: String): String {
        val builder = StringBuilder()
        MeterApplication.context.assets.open(fileName).use { stream ->
            BufferedReader(InputStreamReader(stream)).use { reader ->
                var line = reader.readLine()
                while (line != null) {
                    builder.append(line)
                    builder.append("\n")
                    line = reader.readLine()
                }
            }
        }
        return builder.toString()
    }
}
