package com.ca.jalvabex.delivery.pathplan.map.model

/**
 * Empty base type so MapDrawerDelegate can bound its order type T.
 */
open class OrderBean // 基类, 方便做泛型约束
