package ca.jalvabex.lib_net.base;

import java.io.Serializable;

/**
 * The extra part of a response envelope. No member is read; it only types BaseResponse2.
 */
public class ExtraData implements Serializable {
}
