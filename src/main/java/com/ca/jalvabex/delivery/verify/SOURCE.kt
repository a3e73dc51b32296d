package com.ca.jalvabex.delivery.verify

//公用类型
annotation class SOURCE
