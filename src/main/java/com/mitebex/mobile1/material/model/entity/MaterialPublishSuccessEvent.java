package com.mitebex.mobile1.material.model.entity;

/**
 * 发布方案成功的事件（KEY_MATERIAL_PUBLISH_SUCCESS），收到后列表刷新。
 */
public class MaterialPublishSuccessEvent {
}
