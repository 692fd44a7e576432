// Stand-ins for the Yandex Metrica advertising identifier providers (Google, Huawei, Yandex).
package com.yandex.metrica.identifiers.impl

class GoogleProvider
class HuaweiProvider
class YandexProvider
