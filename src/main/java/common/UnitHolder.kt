package common

object UnitHolder
