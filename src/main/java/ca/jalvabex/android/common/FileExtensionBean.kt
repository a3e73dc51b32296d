package ca.jalvabex.android.common

/**
 * 文件名（不含扩展名）和扩展名
 */
data class FileExtension(val nameWithoutExtension: String?, val extension: String?)
