// Stand-in for the FaceUnity core SDK prop container (FURenderKit.propContainer): the list of active props.
package com.faceunity.core.model.prop

class PropContainer {
    private val props = ArrayList<Prop>()

    val allProp: List<Prop> get() = ArrayList(props)

    fun addProp(prop: Prop): Boolean = if (prop in props) false else props.add(prop)

    fun removeProp(prop: Prop): Boolean = props.remove(prop)

    fun replaceProp(old: Prop?, new: Prop) {
        if (old != null) props.remove(old)
        addProp(new)
    }

    fun removeAllProp() = props.clear()
}
