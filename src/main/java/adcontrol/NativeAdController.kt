package adcontrol

typealias NativeAdController = core.NativeAdController
