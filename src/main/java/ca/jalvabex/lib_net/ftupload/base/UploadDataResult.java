package ca.jalvabex.lib_net.ftupload.base;

/**
 * The data object of an upload answer.
 */
public class UploadDataResult {
}
