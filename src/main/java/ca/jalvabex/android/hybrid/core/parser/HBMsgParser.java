package ca.jalvabex.android.hybrid.core.parser;

import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;

/**
 * 协议解析器
 */
public interface HBMsgParser<T extends HBMsgEntity> {

    /**
     * @return null when the message can't be parsed
     */
    T parse(String message);

    String parseResult(HBResultEntity result);

    interface Factory<T extends HBMsgEntity> {
        HBMsgParser<T> create();
    }
}
