package com.faceunity.nama.entity

import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.prop.Prop

/** A filter bundle loaded as a prop; its strength is the "filter_level" parameter. */
class PropFilter(controlBundle: FUBundleData) : Prop(controlBundle)
