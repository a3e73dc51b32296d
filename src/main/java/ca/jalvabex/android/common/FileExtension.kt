/*
 * Splits a URL path into a file name and extension, extracts a zip archive into a directory, maps
 * an extension to a MIME type, and sums the byte size of a directory tree. Extraction walks the
 * zip entries in stream order. It checks each resolved target path against the destination before
 * writing, then hands file entries to a buffered copy. The size sum recurses into subdirectories.
 */
package ca.jalvabex.android.common

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.zip.ZipInputStream

fun URL.getFileNameAndExtensionFromUrl(): FileExtension {
    val path = this.path
    // An empty path yields both parts as null, unlike the empty strings returned below.
    if (path.isEmpty()) return FileExtension(null, null)

    // Takes the last path segment, so a path ending in '/' gives an empty file name.
    val fileName = path.substring(path.lastIndexOf('/') + 1)
    // Both splits default to an empty string when there is no dot. For example, /a/photo.tar.gz
    // gives name photo.tar and extension gz, and /a/readme gives two empty strings.
    val nameWithoutExtension = fileName.substringBeforeLast('.', "")
    val extension = fileName.substringAfterLast('.', "")

    return FileExtension(nameWithoutExtension, extension)
}

fun File.unzipFile(destDirectory: String) {
    FileInputStream(this).use { fileInputStream ->
        ZipInputStream(fileInputStream).use { zipInputStream ->
            val basePath = File(destDirectory + File.separator).canonicalPath
            var entry = zipInputStream.nextEntry
            while (entry != null) {
                val filePath = destDirectory + File.separator + entry.name
                // Rejects names such as ../x whose resolved path leaves destDirectory. The whole
                // extraction then stops with an IOException, and entries already written stay in
                // place.
                if (!isWithinDirectory(basePath, filePath)) {
                    throw IOException("Zip entry is outside of the target directory: ${entry.name}")
                }
                // Directories are created only for explicit directory entries. A file entry listed
                // before its folder's entry needs that folder to exist already, or
                // FileOutputStream fails.
                if (!entry.isDirectory) {
                    // 如果是文件，则解压文件
                    extractFile(zipInputStream, filePath)
                } else {
                    // 如果是目录，则创建目录
                    File(filePath).mkdirs()
                }
                // nextEntry also closes the current entry and advances the stream to the next
                // header.
                entry = zipInputStream.nextEntry
            }
            zipInputStream.closeEntry()
        }
    }
}

private fun isWithinDirectory(basePath: String, filePath: String): Boolean {
    val targetPath = File(filePath).canonicalPath
    // Appending the separator keeps a base of /out from matching a sibling such as /outside.
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    return targetPath == basePath || targetPath.startsWith(prefix)
}

private fun extractFile(zis: ZipInputStream, filePath: String) {
    BufferedOutputStream(FileOutputStream(filePath)).use { bos ->
        val buffer = ByteArray(4096)
        var read = 0
        // ZipInputStream.read returns -1 at the end of the current entry, not the end of the
        // archive, so each call copies just one entry.
        while (zis.read(buffer).also { read = it } != -1) {
            bos.write(buffer, 0, read)
        }
    }
}

val String?.MIMEType: String?
    get() {
        // Matching is exact and case-sensitive, so PNG or .png return null, as does a null
        // receiver.
        when (this) {
            "3gp" -> return "video/3gpp"
            "apk" -> return "application/vnd.android.package-archive"
            "asc" -> return "text/plain"
            "bmp" -> return "image/bmp"
            "css" -> return "text/css"
            "dhtml" -> return "text/html"
            "doc" -> return "application/msword"
            "docx" -> return "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xla" -> return "application/vnd.ms-excel"
            "xlc" -> return "application/vnd.ms-excel"
            "xlm" -> return "application/vnd.ms-excel"
            "xls" -> return "application/vnd.ms-excel"
            "xlt" -> return "application/vnd.ms-excel"
            "xlw" -> return "application/vnd.ms-excel"
            "xlsx" -> return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "exe" -> return "application/octet-stream"
            "gif" -> return "image/gif"
            "htm" -> return "text/html"
            "html" -> return "text/html"
            "hts" -> return "text/html"
            "ifm" -> return "image/gif"
            "jpe" -> return "image/jpeg"
            "jpeg" -> return "image/jpeg"
            "jpg" -> return "image/jpeg"
            "jpz" -> return "image/jpeg"
            "js" -> return "application/x-javascript"
            "json" -> return "application/json"
            "log" -> return "text/plain"
            "mid" -> return "audio/midi"
            "midi" -> return "audio/midi"
            "mov" -> return "video/quicktime"
            "mp2" -> return "audio/x-mpeg"
            "mp3" -> return "audio/x-mpeg"
            "mp4" -> return "video/mp4"
            "mpe" -> return "video/mpeg"
            "mpeg" -> return "video/mpeg"
            "mpg" -> return "video/mpeg"
            "mpg4" -> return "video/mp4"
            "mpga" -> return "audio/mpeg"
            "nar" -> return "application/zip"
            "ogg" -> return "audio/ogg"
            "pdf" -> return "application/pdf"
            "png" -> return "image/png"
            "pnz" -> return "image/png"
            "pot" -> return "application/vnd.ms-powerpoint"
            "pps" -> return "application/vnd.ms-powerpoint"
            "ppt" -> return "application/vnd.ms-powerpoint"
            "pptx" -> return "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "qt" -> return "video/quicktime"
            "tar" -> return "application/x-tar"
            "tgz" -> return "application/x-compressed"
            "txt" -> return "text/plain"
            "wav" -> return "audio/x-wav"
            "xml" -> return "text/xml"
            "xsit" -> return "text/xml"
            "zip" -> return "application/zip"
        }
        return null
    }

fun File.getFolderSize(): Long {
    // An unreadable directory gives a null list and counts as zero. Any exception stops the walk
    // and returns the bytes summed so far.
    var size: Long = 0
    try {
        val fileList = listFiles()
        fileList?.forEach {
            size += if (it.isDirectory) {
                // Recurses into subdirectories, while each plain file adds its length in bytes.
                it.getFolderSize()
            } else {
                it.length()
            }
        }
    } catch (e: Exception) {
    }
    return size
}
